/*
 * Holds one fixture's polygons as a list; the setter stores the caller's list itself, not a copy.
 */
package com.example.blowupthealiens.parsing;

import java.util.ArrayList;

public class BodyFixture {
private ArrayList<BodyPolygon> polygonList;

public ArrayList<BodyPolygon> getPolygonList() {
	return polygonList;
}

public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
	this.polygonList = polygonList;
}





}
