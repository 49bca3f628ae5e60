/*
 * Carries NSR, PIS, serialREP and the Date dtHrLanc for one entry, as public fields also reached
 * through getters and setters, with no checks.
 */
package elite.diamond.rep.model;

import java.util.Date;

public class Apontamento {

	public String NSR;
	public Date dtHrLanc;
	public String PIS;
	public String serialREP;
	
	/**
	 * Leaves all four fields null until set.
	 */
	public Apontamento()	{
		
	}
	
	/**
	 * Stores the caller's Date by reference, not a copy.
	 */
	public Apontamento(String NSR, Date dtHrLanc, String PIS, String serial) {
		super();
		this.NSR = NSR;
		this.dtHrLanc = dtHrLanc;
		this.PIS = PIS;
		this.serialREP = serial;
	}

	public String getNSR() {
		return NSR;
	}

	public void setNSR(String NSR) {
		this.NSR = NSR;
	}

	public String getPIS() {
		return PIS;
	}

	public void setPIS(String PIS) {
		this.PIS = PIS;
	}

	public Date getDtHrLanc() {
		return dtHrLanc;
	}

	public void setDtHrLanc(Date dtHrLanc) {
		this.dtHrLanc = dtHrLanc;
	}

	public String getSerialREP() {
		return serialREP;
	}

	public void setSerialREP(String serialREP) {
		this.serialREP = serialREP;
	}

}
