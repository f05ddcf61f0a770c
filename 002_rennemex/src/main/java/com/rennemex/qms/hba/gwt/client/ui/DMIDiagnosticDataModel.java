/*
 * Decodes a diagnostic byte buffer into a six-row, six-column table of display strings: a label
 * column plus temperature, voltage, bias, Tx power and Rx power, each with a current value, a
 * status and four thresholds. setDMIData must be called first. It reads each named field through
 * the owning PortDMITabPanel, scales it into the column's unit, and caches readings, thresholds,
 * slopes, offsets and five Rx coefficients in instance arrays. getValueAt then dispatches by
 * column to a per-quantity getter that applies the cached calibration and formats the number, or,
 * for the status row, ranks the current value against the alarm and warning limits. The remaining
 * accessors report the fixed table shape from static arrays.
 */
package com.rennemex.qms.hba.gwt.client.ui;

import com.google.gwt.user.client.ui.TextBox;

import com.google.gwt.i18n.client.NumberFormat;

/**
 * Instances cache one decoded snapshot: setDMIData fills the arrays below, and getValueAt only
 * reads them, so the table shows whatever buffer was passed last. Before the first setDMIData call
 * all arrays are zero. Each value cell then formats as 0.00 or 0.0000, and each Status cell reads
 * Fault, because 0 >= 0 matches the high-alarm test.
 */
public class DMIDiagnosticDataModel {
	/**
	 * Column indexes used by getValueAt. Column 0 holds row labels only, so every data array is
	 * indexed by the column number minus one, which puts temperature at 0 and Rx power at 4.
	 */
	public final static int TITLE_COLUMN = 0;
    public final static int TEMPERATURE_COLUMN = 1;
    public final static int VOLTAGE_COLUMN = 2;
    public final static int BIAS_COLUMN = 3;
    public final static int TX_POWER_COLUMN = 4;
    public final static int RX_POWER_COLUMN = 5;
	
    /**
     * Column titles. The length of six is the column count, and the order must match the column
     * constants above.
     */
    private static final String[] HEADERS = { " ",
                                            "Temperature (C)",
                                            "Voltage (V)",
                                            "Tx Bias (mA)",
                                            "Tx Power (mW)",
                                            "Rx Power (mW)", };
    /**
     * Row labels in display order: row 0 is the current reading, row 1 the computed status, and
     * rows 2 to 5 the thresholds, which read valueArray at index row minus one.
     */
    private static final String[] Names = {
    		"Value",
    		"Status",
            "High Alarm",
            "High Warning",
            "Low Warning",
            "Low Alarm"};
    
    /**
     * One cell class per column, all TextBox, indexed like HEADERS and returned by getColumnClass.
     */
    @SuppressWarnings("unchecked")
	private static final Class[] columnClasses = {TextBox.class, TextBox.class, TextBox.class, TextBox.class, TextBox.class, TextBox.class
    };
    
    /**
     * Owning panel, used only by getDataValue to locate and read named fields; it must be non-null
     * before setDMIData runs.
     */
    PortDMITabPanel m_Panel = null;
    
    /**
     * Buffer and length from the last setDMIData call. The array is kept by reference, not copied,
     * and is read only while setDMIData is decoding it.
     */
    private byte [] m_Buf;
    private int m_iSize;
    
    /**
     * First index is the column minus one. Second index is 0 for the current reading, then 1 high
     * alarm, 2 high warning, 3 low warning and 4 low alarm, all already scaled into the column's
     * unit.
     */
    private float[][] valueArray = new float[5][5];
    /**
     * Per-column calibration slope and offset for the first four quantities. A slope of zero or
     * less makes the getters show the stored values instead of slope times value plus offset. Rx
     * power is calibrated through rxPowerArray and does not use index 4 here.
     */
    private float[] slopeArray = new float[5];
    private float[] offsetArray = new float[5];
    /**
     * Five Rx calibration coefficients decoded from IEEE 754 single-precision bit patterns,
     * indexed 0 to 4 in the same order as the Rx_PWR field names.
     */
    private float[] rxPowerArray = new float[5];

    
    /**
     * Only records the panel; no data is decoded until setDMIData.
     */
    public DMIDiagnosticDataModel(PortDMITabPanel panel){
    	m_Panel = panel;
    }

    /**
     * Reads one named field from the current buffer: the panel resolves the name into a table
     * entry, and printRawData, called with false, returns the field's integer value. m_Buf and
     * m_iSize must already be set, which setDMIData does before its first call.
     */
    int getDataValue(String name){
        FieldTableEntry entry = m_Panel.getFieldEntry(m_Buf, m_iSize, name);

        Integer intValue = m_Panel.printRawData(entry, m_Buf,false);
        int iTempValue;

        // Unboxing a null Integer here would throw NullPointerException.
        iTempValue = intValue.intValue();
        return iTempValue;
    }

    /**
     * Exchanges the two low bytes of iValue and drops any higher bits. With bUNSigned true the
     * result lies in 0 to 0xFFFF, so 0x1234 becomes 0x3412. With it false the new high byte keeps
     * its sign, so 0x00F0 becomes 0xF000 sign-extended, that is -4096.
     */
    int swapData(int iValue,boolean bUNSigned){
                                                                                                       
        // msb takes the low byte and lsb the high byte; the shifts below place them in swapped
        // positions.
        byte msb = (byte) (iValue & 0x00ff);
        byte lsb = (byte) ((iValue & 0xff00)>>8);
	int iNewValue;
	// The unsigned path masks both parts, so sign extension from the byte casts cannot reach the
	// upper bits.
	if(bUNSigned)
		iNewValue  = (((msb)<<8) & 0xff00) | (lsb & 0x00ff);
	else
		iNewValue  = ((msb)<<8) | lsb;
        return iNewValue;
    }

    /**
     * Decodes a 32-bit IEEE 754 single-precision pattern into a float by hand: bit 31 gives the
     * sign, bits 23 to 30 the biased exponent, and the low 23 bits the mantissa. The value is the
     * sign times the integer mantissa times 2 to the power (exponent minus 150), where 150 is the
     * bias 127 plus the 23 mantissa bits. For 0x3F800000 the exponent is 127 and the mantissa
     * 0x800000, giving 2^23 times 2^-23, which is 1.0.
     */
    static float buildFloat(int iValue){

        int s = ((iValue >> 31) == 0) ? 1 : -1;
        int e = ((iValue >> 23) & 0xff);
        // Normal numbers get the implicit leading one at bit 23. When the exponent is zero the
        // number is subnormal, and shifting the mantissa left once makes the shared 2^(e-150)
        // factor act as 2^-149, the subnormal scale.
        int m = (e == 0)? (iValue & 0x7fffff) << 1: (iValue & 0x7fffff) | 0x800000;
        double p = Math.pow(2,e-150);
        return (float)(s*m*p);
    }
                                                                                                       
        /**
         * Reads the high byte as the integer part and the low byte as a fraction in 1/256 steps.
         * For example, 0x0180 gives 1.5f.
         */
        float buildSlope(int iValue){
                // Only the low 16 bits are used, so the result ranges from 0 up to 255 + 255/256.
                int iExp = (iValue & 0xFF00 ) >> 8;
                int iMan = iValue & 0xFF;
                return iExp + iMan/256.0f;
    }
                                                                                
    /**
     * Decodes a full snapshot into the instance arrays, one quantity at a time: temperature,
     * voltage, bias, Tx power, then Rx power. Each quantity's reading, four thresholds, slope and
     * offset are looked up by field name through getDataValue, so every name must exist in the
     * panel's field table. buf and iSize are stored first because getDataValue reads them.
     */
    public void setDMIData(byte [] buf,int iSize){
        m_Buf = buf;
        m_iSize = iSize;
        int iTempValue;
        float fTempValue;
        short sTempValue;
        int intValue;
        
        // get temperature information
        
        intValue = getDataValue("Temperature MSB");
        iTempValue = intValue;
        
        intValue = getDataValue("Temperature LSB");
        int iFractTempValue = intValue;
        
        // The whole part and a 1/256 fraction combine into degrees, so whole 25 with fraction 128
        // gives 25.5. For a negative whole part the fraction is bit-inverted first. Since ~f
        // equals -f-1, whole -2 with fraction 64 gives -2 - 65/256, about -2.254.
        if(iTempValue >=0)
        	fTempValue = iTempValue + iFractTempValue/256.0f;
        else    
            fTempValue = iTempValue + (~iFractTempValue)/256.0f;

        valueArray[TEMPERATURE_COLUMN-1][0] = fTempValue; // value array begins
								  // with index 0,
								  // where as spread Sheet
								  // column beings at1
        
        intValue = getDataValue("Temp High Alarm");
        // Temperature thresholds are byte-swapped as signed values and stored as that integer,
        // with no 1/256 scaling applied.
        intValue = swapData(intValue, false);
        iTempValue = intValue;
        valueArray[TEMPERATURE_COLUMN-1][1] = iTempValue;
        
        intValue = getDataValue("Temp High Warning");
        intValue = swapData(intValue, false);
        iTempValue = intValue;
        valueArray[TEMPERATURE_COLUMN-1][2] = iTempValue;
        
        intValue = getDataValue("Temp Low Warning");
        intValue = swapData(intValue, false);
        iTempValue = intValue;
        valueArray[TEMPERATURE_COLUMN-1][3] = iTempValue;
        
        intValue = getDataValue("Temp Low Alarm");
        intValue = swapData(intValue, false);
        iTempValue = intValue;
        valueArray[TEMPERATURE_COLUMN-1][4] = iTempValue;
        
        intValue = getDataValue("T(Slope)");
        // buildSlope turns the 16-bit field into a fixed-point factor; for example, 0x0100 becomes
        // 1.0.
        slopeArray[TEMPERATURE_COLUMN-1] =  buildSlope(intValue);
        
        //LSB, Offset
        
        intValue = getDataValue("T(Offset)");
        // The cast keeps the low 16 bits as a signed value, so 0xFF80 becomes -128 and the stored
        // offset is -0.5 degrees.
        sTempValue = (short)intValue;
        offsetArray[TEMPERATURE_COLUMN-1] = sTempValue/256.0f;
        
        // get Vcc information
        
        intValue = getDataValue("Vcc MSB");
        // Vcc is assembled from two bytes into an unsigned 16-bit count from 0 to 65535. Masking
        // each byte keeps a sign-extended input from setting higher bits.
        iTempValue = (intValue&0xff)<<8;
        intValue = getDataValue("Vcc LSB");
        iTempValue |= (intValue&0xff);
        
        // Each count is 100e-6, so a count of 33000 gives 3.3, shown under Voltage (V).
        fTempValue = ((float)iTempValue*100.0f)*(1.0e-6f);
        
        valueArray[VOLTAGE_COLUMN-1][0] = fTempValue;
        
        intValue = getDataValue("Voltage High Alarm");
        // Voltage thresholds are not byte-swapped: the low 16 bits are taken as an unsigned count
        // and scaled the same way as the reading.
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*100.0f)*(1.0e-6f);
        
        valueArray[VOLTAGE_COLUMN-1][1] = fTempValue;
        
        intValue = getDataValue("Voltage High Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*100.0f)*(1.0e-6f);
        
        valueArray[VOLTAGE_COLUMN-1][2] = fTempValue;
        
        intValue = getDataValue("Voltage Low Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*100.0f)*(1.0e-6f);
        
        valueArray[VOLTAGE_COLUMN-1][3] = fTempValue;
        
        intValue = getDataValue("Voltage Low Alarm");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*100.0f)*(1.0e-6f);
        
        valueArray[VOLTAGE_COLUMN-1][4] = fTempValue;
        
        intValue = getDataValue("V(Slope)");
        slopeArray[VOLTAGE_COLUMN-1] =  buildSlope(intValue);
        
        //LSB, Offset
        
        intValue = getDataValue("V(Offset)");
        // The offset is read as a signed 16-bit count and scaled like the reading, so -100 gives
        // -0.01.
        sTempValue = (short)intValue;
        offsetArray[VOLTAGE_COLUMN-1] = ((float)sTempValue*100.0f)*(1.0e-6f);
        
        // get Tx Bias information
        
        intValue = getDataValue("TX Bias MSB");
        iTempValue = (intValue&0xff)<<8;
        intValue = getDataValue("TX Bias LSB");
        iTempValue |= (intValue&0xff);
        
        // Bias counts are scaled by 2 times 0.001, so 3000 counts give 6.0, shown under Tx Bias
        // (mA).
        fTempValue = ((float)iTempValue*2.0f)*(0.001f);
        
        valueArray[BIAS_COLUMN-1][0] = fTempValue;
        
        intValue = getDataValue("Bias High Alarm");
        // Bias thresholds take the low 16 bits unsigned, without swapping, and are scaled like the
        // reading.
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*2.0f)*(0.001f);
        
        valueArray[BIAS_COLUMN-1][1] = fTempValue;
        
        intValue = getDataValue("Bias High Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*2.0f)*(0.001f);
        
        valueArray[BIAS_COLUMN-1][2] = fTempValue;
        
        intValue = getDataValue("Bias Low Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*2.0f)*(0.001f);
        
        valueArray[BIAS_COLUMN-1][3] = fTempValue;
        
        intValue = getDataValue("Bias Low Alarm");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*2.0f)*(0.001f);
        
        valueArray[BIAS_COLUMN-1][4] = fTempValue;
        
        //Slope, MSB, LSB
        
        intValue = getDataValue("Tx_I(Slope)");
        slopeArray[BIAS_COLUMN-1] =  buildSlope(intValue);
                
        //LSB, Offset
        
        intValue = getDataValue("Tx_I(Offset)");
        // Signed 16-bit offset scaled like the bias reading; -500 gives -1.0.
        sTempValue = (short)intValue;
        offsetArray[BIAS_COLUMN-1] = ((float)sTempValue*2.0f)*(0.001f);
        
        // get Tx Power information
        intValue = getDataValue("TX Signal Power MSB");
        iTempValue = (intValue&0xff)<<8;
        intValue = getDataValue("TX Signal Power LSB");
        iTempValue |= (intValue&0xff);
        
        // Tx power counts are scaled by 0.1 times 0.001, so 10000 counts give 1.0, shown under Tx
        // Power (mW).
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[TX_POWER_COLUMN-1][0] = fTempValue;
        
        intValue = getDataValue("TX Signal Power High Alarm");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
        
        valueArray[TX_POWER_COLUMN-1][1] = fTempValue;
        
        intValue = getDataValue("TX Signal Power High Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[TX_POWER_COLUMN-1][2] = fTempValue;
        
        intValue = getDataValue("TX Signal Power Low Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[TX_POWER_COLUMN-1][3] = fTempValue;
        
        intValue = getDataValue("TX Signal Power Low Alarm");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[TX_POWER_COLUMN-1][4] = fTempValue;
        
        //Slope, MSB, LSB
        
        intValue = getDataValue("Tx_PWR(Slope)");
        slopeArray[TX_POWER_COLUMN-1] =  buildSlope(intValue);
                
        //LSB, Offset
        
        intValue = getDataValue("Tx_PWR(Offset)");
        sTempValue = (short)intValue;
        // Signed offset in the same power scale; -1000 gives -0.1.
        offsetArray[TX_POWER_COLUMN-1] = ((float)sTempValue*0.1f)*(0.001f);
        
        // get Rx Power information
        intValue = getDataValue("RX Signal Power MSB");
        iTempValue = (intValue&0xff)<<8;
        intValue = getDataValue("RX Signal Power LSB");
        iTempValue |= (intValue&0xff);
        
        // Rx power readings and thresholds use the Tx power scale, so 5000 counts give 0.5.
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[RX_POWER_COLUMN-1][0] = fTempValue;
        
        intValue = getDataValue("RX Signal Power High Alarm");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
        
        valueArray[RX_POWER_COLUMN-1][1] = fTempValue;
        
        intValue = getDataValue("RX Signal Power High Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[RX_POWER_COLUMN-1][2] = fTempValue;
        
        intValue = getDataValue("RX Signal Power Low Warning");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[RX_POWER_COLUMN-1][3] = fTempValue;
        
        intValue = getDataValue("RX Signal Power Low Alarm");
        iTempValue = intValue&0xffff;
        
        fTempValue = ((float)iTempValue*0.1f)*(0.001f);
                
        valueArray[RX_POWER_COLUMN-1][4] = fTempValue;
        
        //Rx Power calibration constants
        
        float[] rxPowerValues = new float[5];
        float fValue;
        
        // Each Rx_PWR field carries raw float bits; buildFloat decodes them into rxPowerArray at
        // the matching index.
        intValue = getDataValue("Rx_PWR(0)");
        intValue = intValue & 0xffffffff;
        fValue = buildFloat(intValue);
        rxPowerArray[0] = fValue;
        rxPowerValues[0] = intValue;
        
        intValue = getDataValue("Rx_PWR(1)");
        intValue = intValue & 0xffffffff;
        fValue = buildFloat(intValue);
        rxPowerArray[1] = fValue;
        rxPowerValues[1] = intValue;
        
        intValue = getDataValue("Rx_PWR(2)");
        intValue = intValue & 0xffffffff;
        fValue = buildFloat(intValue);
        rxPowerArray[2] = fValue;
        rxPowerValues[2] = intValue;
        
        intValue = getDataValue("Rx_PWR(3)");
        intValue = intValue & 0xffffffff;
        fValue = buildFloat(intValue);
        rxPowerArray[3] = fValue;
        rxPowerValues[3] = intValue;
        
        intValue = getDataValue("Rx_PWR(4)");
        intValue = intValue & 0xffffffff;
        // This coefficient is decoded through buildFloat, like the other four.
        fValue = buildFloat(intValue);
        rxPowerValues[4] = fValue;
        rxPowerArray[4] = fValue;
    }

    /**
     * Six, the HEADERS length, which includes the label column.
     */
    public int getColumnCount() {
        return HEADERS.length;
    }

    /**
     * A col outside 0 to 5 throws ArrayIndexOutOfBoundsException from the array access.
     */
    public String getColumnName(int col) {
        return HEADERS[col];
    }

    /**
     * Six, one per Names entry.
     */
    public int getRowCount() {
        return Names.length;
    }
    @SuppressWarnings("unchecked")
	public Class getColumnClass(int col) {
        return columnClasses[col];
    }

    /**
     * Returns the string for one cell. Column 0 gives the row label. Other columns go to a
     * per-quantity getter, with a two-decimal format for temperature, voltage and bias or a
     * four-decimal format for the two powers. Names[row] is read before the switch, so a row
     * outside 0 to 5 throws ArrayIndexOutOfBoundsException for every column.
     */
    public Object getValueAt(int row, int col) {
    	String name = Names[row];
    	// Patterns are built on each call: 0.00 rounds 25.456 to 25.46, and 0.0000 rounds 0.123456
    	// to 0.1235.
    	NumberFormat df2 = NumberFormat.getFormat("0.00");
    	NumberFormat df3 = NumberFormat.getFormat("0.0000");
    	
        switch (col) {
          case TITLE_COLUMN :
            return name;
          case TEMPERATURE_COLUMN :
            return getValueTemperature(row, df2);
          case VOLTAGE_COLUMN :
            return getValueVoltage(row, df2);
          case BIAS_COLUMN :
            return getValueBias(row, df2);
          case TX_POWER_COLUMN :
            return getValueTxPower(row, df3);
          case RX_POWER_COLUMN :
            return getValueRxPower(row, df3);
        }
        // Reached only for a column outside 0 to 5.
        return null;
    }
    
    /**
     * Temperature cell for one row. Value and threshold rows apply slope times stored value plus
     * offset when the slope is positive, and show the stored number otherwise. Rows 2 to 5 read
     * threshold index row minus one. A row outside 0 to 5 returns the initial Normal.
     */
    private String getValueTemperature(int row, NumberFormat df2){
		  float tValue;
		  String retString = "Normal";
		  
		  if(row == 0)
		  {
		    if(slopeArray[TEMPERATURE_COLUMN-1] > 0)
	          tValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][0] + offsetArray[TEMPERATURE_COLUMN-1];
	        else
	          tValue = valueArray[TEMPERATURE_COLUMN-1][0];
	        retString = df2.format(tValue);
		  }
		  else if(row == 1)
		  {
		    // Status compares calibrated values when the slope is positive. All five are computed
		    // here and then replaced by stored values below when the slope is zero or less.
		    float tcValue  = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][0] + offsetArray[TEMPERATURE_COLUMN-1];//Current Temp
		    float thaValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][1] + offsetArray[TEMPERATURE_COLUMN-1]; //High Alarm  
		    float thwValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][2] + offsetArray[TEMPERATURE_COLUMN-1]; //High Warning
		    float tlwValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][3] + offsetArray[TEMPERATURE_COLUMN-1]; //Low Warning
		    float tlaValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][4] + offsetArray[TEMPERATURE_COLUMN-1]; //Low Alarm
	
		    // With a positive slope, slope times value plus offset keeps the order of values. The
		    // status therefore matches what the stored values would give, unless float rounding
		    // makes two of them equal.
		    if(slopeArray[TEMPERATURE_COLUMN-1] <= 0)
		    {
		      tcValue = valueArray[TEMPERATURE_COLUMN-1][0];
		      thaValue = valueArray[TEMPERATURE_COLUMN-1][1];
		      thwValue = valueArray[TEMPERATURE_COLUMN-1][2];
		      tlwValue = valueArray[TEMPERATURE_COLUMN-1][3];
		      tlaValue = valueArray[TEMPERATURE_COLUMN-1][4];
		    }
	        // Alarm limits win over warnings, and equality counts as crossing. With high alarm 80,
	        // high warning 75, low warning -5 and low alarm -10, a current 50 is Normal, 75 is
	        // Warning, and 80 or -10 is Fault.
	        if((tcValue >= thaValue) || (tcValue <=tlaValue))
	          { retString = "Fault"; }
	        else if((tcValue >= thwValue) || (tcValue <=tlwValue))
	          { retString = "Warning"; }
	        else
	          { retString = "Normal"; }
		  }
		  else if(row == 2)
		  {
		    if(slopeArray[TEMPERATURE_COLUMN-1] > 0)
	          { tValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][1] + offsetArray[TEMPERATURE_COLUMN-1]; }
	        else
	          { tValue = valueArray[TEMPERATURE_COLUMN-1][1]; }
	        retString = df2.format(tValue);
		  }
		  else if(row == 3)
		  {
		    if(slopeArray[TEMPERATURE_COLUMN-1] > 0)
	          tValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][2] + offsetArray[TEMPERATURE_COLUMN-1];
	        else
	          tValue = valueArray[TEMPERATURE_COLUMN-1][2];
	        retString = df2.format(tValue);
		  }
		  else if(row == 4)
		  {
		    if(slopeArray[TEMPERATURE_COLUMN-1] > 0)
	          tValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][3] + offsetArray[TEMPERATURE_COLUMN-1];
	        else
	          tValue = valueArray[TEMPERATURE_COLUMN-1][3];
	        retString = df2.format(tValue);
		  }
		  else if(row == 5)
		  {
		    if(slopeArray[TEMPERATURE_COLUMN-1] > 0)
	          tValue = slopeArray[TEMPERATURE_COLUMN-1]*valueArray[TEMPERATURE_COLUMN-1][4] + offsetArray[TEMPERATURE_COLUMN-1];
	        else
	          tValue = valueArray[TEMPERATURE_COLUMN-1][4];
	        retString = df2.format(tValue);
		  }
		  
		  return retString;
		}
	
	/**
	 * Voltage cell, built row by row with the same calibration choice and status rules as the
	 * temperature getter, using the voltage column's slope, offset and values.
	 */
	private String getValueVoltage(int row, NumberFormat df2){
		float tValue;
		String retString = "Normal";
		if(row == 0)
		  {
	        if(slopeArray[VOLTAGE_COLUMN-1] > 0)
		      tValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][0] + offsetArray[VOLTAGE_COLUMN-1];
	        else
	          tValue = valueArray[VOLTAGE_COLUMN-1][0];
	        retString = df2.format(tValue);
		  }
		  else if(row == 1)
		  {
		    float tcValue  = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][0] + offsetArray[VOLTAGE_COLUMN-1];//Current Voltage
		    float thaValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][1] + offsetArray[VOLTAGE_COLUMN-1]; //High Alarm  
		    float thwValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][2] + offsetArray[VOLTAGE_COLUMN-1]; //High Warning
		    float tlwValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][3] + offsetArray[VOLTAGE_COLUMN-1]; //Low Warning
		    float tlaValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][4] + offsetArray[VOLTAGE_COLUMN-1]; //Low Alarm
	        if(slopeArray[VOLTAGE_COLUMN-1] <= 0)
	        {
	          tcValue = valueArray[VOLTAGE_COLUMN-1][0];
	          thaValue = valueArray[VOLTAGE_COLUMN-1][1];
	          thwValue = valueArray[VOLTAGE_COLUMN-1][2];
	          tlwValue = valueArray[VOLTAGE_COLUMN-1][3];
	          tlaValue = valueArray[VOLTAGE_COLUMN-1][4];
	        }
	        if((tcValue >= thaValue) || (tcValue <=tlaValue))
	          { retString = "Fault"; }
	        else if((tcValue >= thwValue) || (tcValue <=tlwValue))
	          { retString = "Warning"; }
	        else
	          { retString = "Normal"; }
		  }
		  else if(row == 2)
		  {
		    if(slopeArray[VOLTAGE_COLUMN-1] > 0)
	          tValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][1] + offsetArray[VOLTAGE_COLUMN-1];
	        else
	          tValue = valueArray[VOLTAGE_COLUMN-1][1];
	        retString = df2.format(tValue);
		  }
		  else if(row == 3)
		  {
		    if(slopeArray[VOLTAGE_COLUMN-1] > 0)
	          tValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][2] + offsetArray[VOLTAGE_COLUMN-1];
	        else
	          tValue = valueArray[VOLTAGE_COLUMN-1][2];

	        retString = df2.format(tValue);
		  }
		  else if(row == 4)
		  {
		    if(slopeArray[VOLTAGE_COLUMN-1] > 0)
	          tValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][3] + offsetArray[VOLTAGE_COLUMN-1];
	        else
	          tValue = valueArray[VOLTAGE_COLUMN-1][3];
	        retString = df2.format(tValue);
		  }
		  else if(row == 5)
		  {
		    if(slopeArray[VOLTAGE_COLUMN-1] > 0)
	          tValue = slopeArray[VOLTAGE_COLUMN-1]*valueArray[VOLTAGE_COLUMN-1][4] + offsetArray[VOLTAGE_COLUMN-1];
	        else
	          tValue = valueArray[VOLTAGE_COLUMN-1][4];
  	        retString = df2.format(tValue);
		  }
		  
		  return retString;
	}
	
	/**
	 * Bias cell, with the same row layout, calibration choice and status rules as the voltage
	 * getter and two decimals.
	 */
	private String getValueBias(int row, NumberFormat df2){

		  float tValue;
		  String retString = "Normal";
		  if(row == 0)
		  {
	        if(slopeArray[BIAS_COLUMN-1] > 0)
		      tValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][0] + offsetArray[BIAS_COLUMN-1];
	        else
	          tValue = valueArray[BIAS_COLUMN-1][0];
	        retString = df2.format(tValue);
		  }
		  else if(row == 1)
		  {
		    float tcValue  = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][0] + offsetArray[BIAS_COLUMN-1];//Current Bias
		    float thaValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][1] + offsetArray[BIAS_COLUMN-1]; //High Alarm  
		    float thwValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][2] + offsetArray[BIAS_COLUMN-1]; //High Warning
		    float tlwValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][3] + offsetArray[BIAS_COLUMN-1]; //Low Warning
		    float tlaValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][4] + offsetArray[BIAS_COLUMN-1]; //Low Alarm
	        if(slopeArray[BIAS_COLUMN-1] <= 0)
	        {
	          tcValue = valueArray[BIAS_COLUMN-1][0];
	          thaValue = valueArray[BIAS_COLUMN-1][1];
	          thwValue = valueArray[BIAS_COLUMN-1][2];
	          tlwValue = valueArray[BIAS_COLUMN-1][3];
	          tlaValue = valueArray[BIAS_COLUMN-1][4];
	        }
	        if((tcValue >= thaValue) || (tcValue <=tlaValue))
	          { retString = "Fault"; }
	        else if((tcValue >= thwValue) || (tcValue <=tlwValue))
	          { retString = "Warning"; }
	        else
	          { retString = "Normal"; }
		  }
		  else if(row == 2)
		  {
		    if(slopeArray[BIAS_COLUMN-1] > 0)
	          tValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][1] + offsetArray[BIAS_COLUMN-1];
	        else
	          tValue = valueArray[BIAS_COLUMN-1][1];
	        retString = df2.format(tValue);
		  }
		  else if(row == 3)
		  {
		    if(slopeArray[BIAS_COLUMN-1] > 0)
	          tValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][2] + offsetArray[BIAS_COLUMN-1];
	        else
	          tValue = valueArray[BIAS_COLUMN-1][2];
	        retString = df2.format(tValue);
		  }
		  else if(row == 4)
		  {
		    if(slopeArray[BIAS_COLUMN-1] > 0)
	          tValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][3] + offsetArray[BIAS_COLUMN-1];
	        else
	          tValue = valueArray[BIAS_COLUMN-1][3];
	        retString = df2.format(tValue);
		  }
		  else if(row == 5)
		  {
		    if(slopeArray[BIAS_COLUMN-1] > 0)
	          tValue = slopeArray[BIAS_COLUMN-1]*valueArray[BIAS_COLUMN-1][4] + offsetArray[BIAS_COLUMN-1];
	        else
	          tValue = valueArray[BIAS_COLUMN-1][4];
	        retString = df2.format(tValue);
		  } 
		  
		  return retString;
	}
	
	/**
	 * Tx power cell. It mirrors the bias getter but receives the four-decimal format from
	 * getValueAt.
	 */
	private String getValueTxPower(int row, NumberFormat df3){

		  float tValue;
		  String retString = "Normal";
		  if(row == 0)
		  {
	        if(slopeArray[TX_POWER_COLUMN-1] > 0)
		      tValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][0] + offsetArray[TX_POWER_COLUMN-1];
	        else
	          tValue = valueArray[TX_POWER_COLUMN-1][0];
		    // With a reading of 0.5, slope 1.0 and offset 0.1, this prints 0.6000.
		    retString = df3.format(tValue);
		  }
		  else if(row == 1)
		  {
		    float tcValue  = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][0] + offsetArray[TX_POWER_COLUMN-1];//Current Tx Power
		    float thaValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][1] + offsetArray[TX_POWER_COLUMN-1]; //High Alarm  
		    float thwValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][2] + offsetArray[TX_POWER_COLUMN-1]; //High Warning
		    float tlwValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][3] + offsetArray[TX_POWER_COLUMN-1]; //Low Warning
		    float tlaValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][4] + offsetArray[TX_POWER_COLUMN-1]; //Low Alarm
	        if(slopeArray[TX_POWER_COLUMN-1] <= 0)
	        {
	          tcValue = valueArray[TX_POWER_COLUMN-1][0];
	          thaValue = valueArray[TX_POWER_COLUMN-1][1];
	          thwValue = valueArray[TX_POWER_COLUMN-1][2];
	          tlwValue = valueArray[TX_POWER_COLUMN-1][3];
	          tlaValue = valueArray[TX_POWER_COLUMN-1][4];
	        }
	        if((tcValue >= thaValue) || (tcValue <=tlaValue))
	          { retString = "Fault"; }
	        else if((tcValue >= thwValue) || (tcValue <=tlwValue))
	          { retString = "Warning"; }
	        else
	          { retString = "Normal"; }
		  }
		  else if(row == 2)
		  {
		    if(slopeArray[TX_POWER_COLUMN-1] > 0)
	          tValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][1] + offsetArray[TX_POWER_COLUMN-1];
	        else
	          tValue = valueArray[TX_POWER_COLUMN-1][1];
	        retString = df3.format(tValue);
		  }
		  else if(row == 3)
		  {
		    if(slopeArray[TX_POWER_COLUMN-1] > 0)
	          tValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][2] + offsetArray[TX_POWER_COLUMN-1];
	        else
	          tValue = valueArray[TX_POWER_COLUMN-1][2];
	        retString = df3.format(tValue);
		  }
		  else if(row == 4)
		  {
		    if(slopeArray[TX_POWER_COLUMN-1] > 0)
	          tValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][3] + offsetArray[TX_POWER_COLUMN-1];
	        else
	          tValue = valueArray[TX_POWER_COLUMN-1][3];
	        retString = df3.format(tValue);
		  }
		  else if(row == 5)
		  {
		    if(slopeArray[TX_POWER_COLUMN-1] > 0)
	          tValue = slopeArray[TX_POWER_COLUMN-1]*valueArray[TX_POWER_COLUMN-1][4] + offsetArray[TX_POWER_COLUMN-1];
	        else
	          tValue = valueArray[TX_POWER_COLUMN-1][4];
	        retString = df3.format(tValue);
		  }
		  
		  return retString;
	}
	
	/**
	 * Rx power cell. Instead of a slope and offset, it combines the five rxPowerArray coefficients
	 * c0 to c4 with the stored value v as c4*v + c3*v + c2*v + c1*v + c0, which equals
	 * (c1+c2+c3+c4)*v + c0. Rows 2 to 5 read threshold index row minus one, and a row outside 0 to
	 * 5 returns Normal.
	 */
	private String getValueRxPower(int row, NumberFormat df3){

		  float tValue;
		  String retString = "Normal";
		  
		  if(row == 0)
		  {
		    // The fallback is taken only when all five coefficients are zero or less. It then adds
		    // c0 to the value.
		    if((rxPowerArray[4] <= 0) && (rxPowerArray[3] <= 0) && (rxPowerArray[2] <= 0) && (rxPowerArray[1] <= 0) && (rxPowerArray[0] <= 0))
		      tValue = valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[0];
	        else
	          tValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[0];
	        retString = df3.format(tValue);
		  }
		  else if(row == 1)
		  {
		    // Example: c0 = 0.01, c1 = 1 and c2 to c4 = 0, with v = 0.5, give 0.51 for the current
		    // value. Each threshold is transformed the same way before the comparison.
		    float tcValue  = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][0]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[0]; //Current Rx Power
		    float thaValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][1]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[0];//High Alarm  
		    float thwValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][2]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[0];//High Warning
		    float tlwValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][3]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[0];//Low Warning   
		    float tlaValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][4]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[0];//Low Alarm
	        // Here each value is summed four times and c0 is added. Every value gets the same
	        // transform, so the status equals the one the stored values alone would give.
	        if((rxPowerArray[4] <= 0) && (rxPowerArray[3] <= 0) && (rxPowerArray[2] <= 0) && (rxPowerArray[1] <= 0) && (rxPowerArray[0] <= 0))
	        {
	          tcValue = valueArray[RX_POWER_COLUMN-1][0] + valueArray[RX_POWER_COLUMN-1][0]+ valueArray[RX_POWER_COLUMN-1][0] + valueArray[RX_POWER_COLUMN-1][0] + rxPowerArray[0];
	          thaValue = valueArray[RX_POWER_COLUMN-1][1] + valueArray[RX_POWER_COLUMN-1][1]+ valueArray[RX_POWER_COLUMN-1][1] + valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[0];
	          thwValue = valueArray[RX_POWER_COLUMN-1][2] + valueArray[RX_POWER_COLUMN-1][2]+ valueArray[RX_POWER_COLUMN-1][2] + valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[0];
	          tlwValue = valueArray[RX_POWER_COLUMN-1][3] + valueArray[RX_POWER_COLUMN-1][3]+ valueArray[RX_POWER_COLUMN-1][3] + valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[0];
	          tlaValue = valueArray[RX_POWER_COLUMN-1][4] + valueArray[RX_POWER_COLUMN-1][4]+ valueArray[RX_POWER_COLUMN-1][4] + valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[0];
	        }
	        // Alarm limits are checked before warning limits, and a value equal to a limit counts
	        // as crossing it.
	        if((tcValue >= thaValue) || (tcValue <=tlaValue))
	          { retString = "Fault"; }
	        else if((tcValue >= thwValue) || (tcValue <=tlwValue))
	          { retString = "Warning"; }
	        else
	          { retString = "Normal"; }
		  }
		  else if(row == 2)
		  {
		    // Threshold rows use the same choice as row 0: when all five coefficients are zero or
		    // less, the stored value plus c0 is shown; otherwise the combined form is used.
		    if((rxPowerArray[4] <= 0) && (rxPowerArray[3] <= 0) && (rxPowerArray[2] <= 0) && (rxPowerArray[1] <= 0) && (rxPowerArray[0] <= 0))
		      tValue = valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[0];
	        else
	          tValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][1]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][1] + rxPowerArray[0];
	        retString = df3.format(tValue);
		  }
		  else if(row == 3)
		  {
		    if((rxPowerArray[4] <= 0) && (rxPowerArray[3] <= 0) && (rxPowerArray[2] <= 0) && (rxPowerArray[1] <= 0) && (rxPowerArray[0] <= 0))
		      tValue = valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[0];
	        else
	          tValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][2]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][2] + rxPowerArray[0];
	        retString = df3.format(tValue);
		  }
		  else if(row == 4)
		  {
		    if((rxPowerArray[4] <= 0) && (rxPowerArray[3] <= 0) && (rxPowerArray[2] <= 0) && (rxPowerArray[1] <= 0) && (rxPowerArray[0] <= 0))
		      tValue = valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[0];
	        else
	          tValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][3]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][3] + rxPowerArray[0];
	        retString = df3.format(tValue);
		  }
		  else if(row == 5)
		  {
		    if((rxPowerArray[4] <= 0) && (rxPowerArray[3] <= 0) && (rxPowerArray[2] <= 0) && (rxPowerArray[1] <= 0) && (rxPowerArray[0] <= 0))
		      tValue = valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[0];
	        else
	          tValue = rxPowerArray[4]*valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[3]*valueArray[RX_POWER_COLUMN-1][4]+ rxPowerArray[2]*valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[1]*valueArray[RX_POWER_COLUMN-1][4] + rxPowerArray[0];

	        retString = df3.format(tValue);
		  }
		    return retString;
	}
}
