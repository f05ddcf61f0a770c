package com.rennemex.qms.hba.gwt.client.ui;

/**
 * <p>
 * Title: SubSystemSet
 * </p>
 * <p>
 * Description: <code>SubSystemSet</code> stores a vendor/device ID pair
 * together with the associated RenneMex vendor/device ID pair.
 * </p>
 */
class SubSystemSet {
	/**
	 * Each set pairs a vendor and device ID with a matching RenneMex vendor and device ID.
	 */
	int vendor, device, qlVendor, qlDevice;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            Vendor ID
	 * @param d
	 *            Device ID
	 * @param qlv
	 *            RenneMex Vendor ID
	 * @param qld
	 *            RenneMex Device ID
	 */
	SubSystemSet(int v, int d, int qlv, int qld) {
		vendor = v;
		device = d;
		qlVendor = qlv;
		qlDevice = qld;
	}
}
