package com.rennemex.qms.hba.gwt.client.ui.topology;

/**
 * Coordinates of the node described by the x1, x2, y1, y2 respectively.The
 * (x1,y1) is the top left corner of the Rectangle and (x2,y2) denotes the
 * bottom right corner of the Rectangle
 */
public class Coordinates {
	/**
	 * Fields are kept in constructor order (x1, x2, y1, y2), not x/y pairs; nothing checks that x1
	 * <= x2 or y1 <= y2.
	 */
	private int x1, x2, y1, y2;

	/**
	 * Argument order is left, right, top, bottom, so a box from (10,20) to (50,60) is new
	 * Coordinates(10, 50, 20, 60).
	 */
	public Coordinates(int x1, int x2, int y1, int y2) {
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}

	public void setXCoordinateLeft(int x1) {
		this.x1 = x1;
	}

	public void setYCoordinateTop(int y1) {
		this.y1 = y1;

	}

	public void setYCoordinateBottom(int y2) {
		this.y2 = y2;
	}

	public int getXCoordinateLeft() {
		return x1;
	}

	public int getXCoordinateRight() {
		return x2;
	}

	public int getYCoordinateTop() {
		return y1;
	}

	public int getYCoordinateBottom() {
		return y2;
	}
}
