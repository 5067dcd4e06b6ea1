/*
 * Holds one polygon's vertices as a list; getter and setter pass the same list reference.
 */
package com.example.blowupthealiens.parsing;

import java.util.ArrayList;

public class BodyPolygon {
private ArrayList<BodyVertex> vertexList;

public ArrayList<BodyVertex> getVertexList() {
	return vertexList;
}

public void setVertexList(ArrayList<BodyVertex> vertexList) {
	this.vertexList = vertexList;
}



}
