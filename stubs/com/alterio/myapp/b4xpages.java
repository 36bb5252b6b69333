// Stand-in for the B4XPages library's code module: the pages manager that the activities delegate to.
package com.alterio.myapp;

public class b4xpages {
    public static b4xpagesmanager _delegate = null;
}
