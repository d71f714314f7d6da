// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): marks a page not to adapt.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
