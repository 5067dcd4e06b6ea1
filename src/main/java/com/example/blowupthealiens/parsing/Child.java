package com.example.blowupthealiens.parsing;

/**
 * One parsed level object: its position as laid out in the level file, its type name and its
 * rotation in degrees.
 */
public class Child {
private float x;
private float y;
private String type;
private float rotation;

public float getX() {
	return x;
}

public void setX(float x) {
	this.x = x;
}

public float getY() {
	return y;
}

public void setY(float y) {
	this.y = y;
}

public String getType() {
	return type;
}

public void setType(String type) {
	this.type = type;
}

public float getRotation() {
	return rotation;
}

public void setRotation(float rotation) {
	this.rotation = rotation;
}

}
