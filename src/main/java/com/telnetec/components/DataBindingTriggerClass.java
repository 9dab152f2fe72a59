/*
 * Declares an empty public class with no fields or methods.
 */
package com.telnetec.components;

public class DataBindingTriggerClass {

}
