/*
 * Bean with three String properties, id, name and catdir, all null until set; toString prints them
 * in one line.
 */
package com.lorsarel.item;

/**
 * @ClassName: CountryShouye
 */
public class CountryShouye {

	/**
	 * An explicit no-argument constructor that only calls super, behaving like the implicit
	 * default.
	 */
	public CountryShouye() {
		super();
	}

	private String id;
	private String name;
	private String catdir;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCatdir(String catdir) {
		this.catdir = catdir;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCatdir() {
		return catdir;
	}

	@Override
	public String toString() {
		return "CountryShouye [id=" + id + ", name=" + name + ", catdir="
				+ catdir + "]";
	}

}
