/*
 * A plain id-and-name pair; the constructor takes the id before the name.
 */
package com.telnetec.components.people;

public class Filter {
    public String name;
    public String id;

    public Filter(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
