// Stand-in for the B4A Spinner wrapper: a list of strings; raises <name>_itemclick(position, value) when the user picks one.
package anywheresoftware.b4a.objects;

import android.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private final ArrayList<String> items = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    /** The selection as the code last saw it; the spinner reporting it again is no user pick. */
    private int selected = -1;

    @Override
    public void innerInitialize(final BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        adapter = new ArrayAdapter<String>(getObject().getContext(), R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        getObject().setAdapter(adapter);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == selected || position >= items.size())
                    return;
                selected = position;
                ba.raiseEvent(getObject(), SpinnerWrapper.this.eventName + "_itemclick", position, items.get(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Clear() {
        items.clear();
        selected = -1;
        adapter.notifyDataSetChanged();
    }

    public void Add(String item) {
        items.add(item);
        if (selected < 0)
            selected = 0;
        adapter.notifyDataSetChanged();
    }

    public void RemoveAt(int index) {
        items.remove(index);
        if (selected >= items.size())
            selected = items.size() - 1;
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

    public int IndexOf(String value) {
        return items.indexOf(value);
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int index) {
        selected = index;
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        return selected < 0 ? "" : items.get(selected);
    }
}
