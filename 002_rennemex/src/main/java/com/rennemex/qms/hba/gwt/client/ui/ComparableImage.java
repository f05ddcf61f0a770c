package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.Image;

/**
 * Image that sorts by an optional comparator string, falling back to the image URL.
 */
public class ComparableImage extends Image implements ComparableWidget<ComparableImage>{
	
	private String comparator = null;

	public ComparableImage (String url){
		super(url);
	}
	
	public ComparableImage(){
		super();
	}
	
	public String getComparator() {
		return comparator;
	}

	public void setComparator(String comparator) {
		this.comparator = comparator;
	}

	public int compareTo(ComparableImage o) {
		// The comparators are used only when both images have one; otherwise
		// the image URLs are compared.
		if(getComparator() != null && o.getComparator() != null){
		    return getComparator().compareTo(o.getComparator());
		} else {
			return getUrl().compareTo(o.getUrl());
		}
	}
}
