/*
 * Names a body and holds its fixtures, the top of the object, fixture, polygon and vertex nesting;
 * both values are stored as given.
 */
package com.example.blowupthealiens.parsing;

import java.util.ArrayList;

public class BodyObject {
private ArrayList<BodyFixture> fixtureList;
private String name;
public ArrayList<BodyFixture> getFixtureList() {
	return fixtureList;
}
public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
	this.fixtureList = fixtureList;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}


}
