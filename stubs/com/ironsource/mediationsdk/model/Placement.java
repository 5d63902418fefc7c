// Stand-in for IronSource's placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
