/*
 * Decides whether a latitude/longitude point lies inside a polygon on a sphere. The polygon's
 * vertices are held as a List of Maps with "lat" and "lng" keys in degrees. isInside converts
 * everything to radians and walks each edge from the previous vertex to the current one, starting
 * from the last vertex so the polygon closes. For each edge, intersects decides whether a ray from
 * the test point crosses it. Edges are treated as great-circle arcs or rhumb lines, chosen by the
 * greatCircles flag, and the parity of the crossing count gives the answer.
 */
package com.alterio.myapp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class gpspolymap extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one table of reflected subs; it is filled by the first
     * instance created.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA context is built only once per instance; class_globals then resets
            // _polypoints on every initialize.
            ba = new BA(_ba, this, htSubs, "com.alterio.myapp.gpspolymap");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.alterio.myapp.gpspolymap.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _polypoints = null;
public com.alterio.myapp.main_2 _main = null;
public com.alterio.myapp.ronda_x_mixer _ronda_x_mixer = null;
public com.alterio.myapp.cabezasm _cabezasm = null;
public com.alterio.myapp.sucesos _sucesos = null;
public com.alterio.myapp.lectura_comederos _lectura_comederos = null;
public com.alterio.myapp.hay_wifi _hay_wifi = null;
public com.alterio.myapp.dbutils _dbutils = null;
public com.alterio.myapp.b4xpages _b4xpages = null;
   public String  _class_globals() throws Exception{
_polypoints = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Must run before isInside. class_globals only creates an empty list, so the vertices come from
 * _points alone.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _points) throws Exception{
innerInitialize(_ba);
_polypoints.Initialize();
_polypoints = _points;
return "";
}
// Tells whether a ray from the test point crosses the segment from (lat1, 0) to (lat2, deltaLng).
public boolean  _intersects(double _lat1,double _lat2,double _deltalng,double _lat3,double _deltalng3,boolean _greatcircles) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
// The test point's longitude offset must fall strictly inside the edge's span, on the same side.
// With deltaLng 0.2, offsets 0.3 and -0.1 both return false. When deltaLng is 0, every offset
// returns here, so the divisions below never see zero.
if ((_deltalng3>=0 && _deltalng3>=_deltalng) || (_deltalng3<0 && _deltalng3<_deltalng)) { 
return anywheresoftware.b4a.keywords.Common.False;};
// A test point at or south of the south pole is counted as north of no edge.
if (_lat3<=-Math.PI/(double)2) { 
return anywheresoftware.b4a.keywords.Common.False;};
// Segment touches a pole
if (_lat1<=-Math.PI/(double)2 || _lat2<=-Math.PI/(double)2 || _lat1>=Math.PI/(double)2 || _lat2>=Math.PI/(double)2) { 
return anywheresoftware.b4a.keywords.Common.False;};
// wrap yields [-pi, pi), so -pi is the only span reaching the boundary; an edge spanning exactly
// half the globe is skipped.
if (_deltalng<=-Math.PI) { 
return anywheresoftware.b4a.keywords.Common.False;};
// Linear estimate of the edge's latitude at the point's offset. With lat1 0, lat2 0.2, deltaLng
// 0.2 and offset 0.1, lat0 is 0.1.
double _lat0 = (_lat1*(_deltalng-_deltalng3)+_lat2*_deltalng3)/(double)_deltalng;
// A crossing is counted when the point lies at or north of the edge, so the ray runs south. When
// both ends share a hemisphere, the linear estimate settles the case without trigonometry.
if (_lat1>=0 && _lat2>=0 && _lat3<_lat0) { 
return anywheresoftware.b4a.keywords.Common.False;};
if (_lat1<=0 && _lat2<=0 && _lat3>=_lat0) { 
return anywheresoftware.b4a.keywords.Common.True;};
if (_lat3>=Math.PI/(double)2) { 
return anywheresoftware.b4a.keywords.Common.True;};
// Exact comparison at the point's longitude: tangent of latitude along a great circle, or Mercator
// y along a rhumb line.
if (_greatcircles) { 
_result = anywheresoftware.b4a.keywords.Common.Tan(_lat3)>=_tanlatgc(_lat1,_lat2,_deltalng,_deltalng3);
 }else {
_result = _mercator(_lat3)>=_mercatorlatrhumb(_lat1,_lat2,_deltalng,_deltalng3);
 };
return _result;
}
// Counts edge crossings of the polygon; an odd count means the point is inside.
public boolean  _isinside(double _lat,double _lng,boolean _greatcircles) throws Exception{
int _crossings = 0;
int _last = 0;
double _lat1 = 0;
double _lng1 = 0;
anywheresoftware.b4a.objects.collections.Map _point2 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _point = null;
double _deltalng = 0;
double _lat2 = 0;
double _lng2 = 0;
_crossings = (int) (0);
// An empty list gives -1, and no polygon contains the point.
_last = (int) (_polypoints.getSize()-1);
if (_last==-1) { 
return anywheresoftware.b4a.keywords.Common.False;};
_lat = _toradians(_lat);
_lng = _toradians(_lng);
// Starting from the last vertex makes the first edge run last→first. As lat1 advances, the vertex
// check below covers each vertex once.
_point2 = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_polypoints.Get(_last)));
_lat1 = _toradians(BA.ObjectToNumber(_point2.Get((Object)("lat"))));
_lng1 = _toradians(BA.ObjectToNumber(_point2.Get((Object)("lng"))));
{
final int step26 = 1;
final int limit26 = (int) (_polypoints.getSize()-1);
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26))  ) {
_point = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_polypoints.Get(_i)));
// Offset of the test point east of the edge start, wrapped so edges across the antimeridian
// compare correctly.
_deltalng = _wrap(_lng-_lng1,-Math.PI,Math.PI);
// The point is a vertex of the polygon
if (_lat==_lat1 && _deltalng==0) { 
return anywheresoftware.b4a.keywords.Common.True;};
_lat2 = _toradians(BA.ObjectToNumber(_point.Get((Object)("lat"))));
_lng2 = _toradians(BA.ObjectToNumber(_point.Get((Object)("lng"))));
if (_intersects(_lat1,_lat2,_wrap(_lng2-_lng1,-Math.PI,Math.PI),_lat,_deltalng,_greatcircles)) { 
_crossings = (int) (_crossings+1);
 };
_lat1 = _lat2;
_lng1 = _lng2;
 }
};
// Odd parity means inside: three crossings give 3 AND 1 = 1, so true.
return anywheresoftware.b4a.keywords.Common.Bit.And(_crossings,1)!=0;
}
public double  _mercator(double _lat) throws Exception{
// Uses base-10 log. Both sides of the rhumb comparison are built from this function linearly, so
// the base does not change the result. Latitude 0 gives log(tan(pi/4)) = 0.
return anywheresoftware.b4a.keywords.Common.Logarithm(anywheresoftware.b4a.keywords.Common.Tan(_lat*0.5+Math.PI/(double)4),10);
}
public double  _mercatorlatrhumb(double _lat1,double _lat2,double _deltalng,double _deltalng3) throws Exception{
// Interpolates Mercator y linearly in longitude, the defining property of a rhumb line.
return (_mercator(_lat1)*(_deltalng-_deltalng3)+_mercator(_lat2)*_deltalng3)/(double)_deltalng;
}
public double  _tanlatgc(double _lat1,double _lat2,double _deltalng,double _deltalng3) throws Exception{
// Tangent of the latitude where the great circle through both endpoints reaches the point's
// longitude offset.
return (anywheresoftware.b4a.keywords.Common.Tan(_lat1)*anywheresoftware.b4a.keywords.Common.Sin(_deltalng-_deltalng3)+anywheresoftware.b4a.keywords.Common.Tan(_lat2)*anywheresoftware.b4a.keywords.Common.Sin(_deltalng3))/(double)anywheresoftware.b4a.keywords.Common.Sin(_deltalng);
}
// Maps value into the range [min, max).
public double  _wrap(double _value,double _min,double _max) throws Exception{
if (_value>=_min && _value<_max) { 
return _value;};
// Example: 4 in [-pi, pi) becomes cmod(4+pi, 2pi) - pi ≈ -2.283, which is 4 - 2pi.
return _cmod(_value-_min,_max-_min)+_min;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender but dispatches nothing; subs run through the reflected htSubs table.
return BA.SubDelegator.SubNotFound;
}
public double  _cmod(double _value,double _mod) throws Exception{
// Java's % keeps the dividend's sign, so the second pass makes results non-negative: -1 mod 360
// gives 359.
return (_value%_mod+_mod)%_mod;
}
public double  _toradians(double _angle) throws Exception{
return _angle*3.14159265358979/(double)180;
}
}
