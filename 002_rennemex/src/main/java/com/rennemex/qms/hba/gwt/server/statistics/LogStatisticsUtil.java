/*
 * Turns raw counter bytes into BigDecimal values by weighting each byte with a power of 256, in
 * one of two byte orders. Byte2BigDecimal reads backward from the end of the buffer, so the last
 * byte is least significant. getByteDataBigInteger reads the first seven bytes forward, so the
 * first byte is least significant.
 */
package com.rennemex.qms.hba.gwt.server.statistics;

import java.math.BigDecimal;

public class LogStatisticsUtil {
	
	/**
	 * Equals 256^7 − 1, the value getByteDataBigInteger returns when all seven bytes it reads are
	 * 0xff.
	 */
	public static final BigDecimal INVALID = new BigDecimal("72057594037927935") ;
	
	/**
	 * Cnt runs from 0 to DataSize−2, and Buf[DataSize−1−Cnt] is weighted by 256^Cnt, so Buf[0] is
	 * never read. For example, DataSize 3 with {7,1,2} gives 2 + 1×256 = 258.
	 */
	public static BigDecimal Byte2BigDecimal(byte[] Buf,int DataSize)
	{
		
		

		BigDecimal bigIntFinal= new BigDecimal("0");
		BigDecimal bigMultiplier[] = new BigDecimal[8];
		
		
		bigMultiplier[0] = new BigDecimal("1");
		bigMultiplier[1] = new BigDecimal("256");
		bigMultiplier[2] = new BigDecimal("65536");
		bigMultiplier[3] = new BigDecimal("16777216");
		bigMultiplier[4] = new BigDecimal("4294967296");
		bigMultiplier[5] = new BigDecimal("1099511627776");
		bigMultiplier[6] = new BigDecimal("281474976710656");
		bigMultiplier[7] = new BigDecimal("72057594037927936");
		
		for (int Cnt=0; Cnt<DataSize-1; Cnt++)
		{
			try
			{
				int indx = DataSize-(Cnt+1);
				// Masking with 0xff makes the signed byte unsigned, so −1 becomes 255.
				String intStr = new Integer(Buf[indx] & 0xff).toString();
				BigDecimal bigInt = new BigDecimal(intStr);
				bigInt = bigInt.multiply(bigMultiplier[Cnt]);
	 	
				bigIntFinal = bigIntFinal.add(bigInt);
				
	 	
			}
			catch(Exception ex)
			{   
				
				ex.printStackTrace() ;
			}
			
		}
	
		return bigIntFinal;
	}

	
	/**
	 * Byte i is weighted by 256^i for i from 0 to 6. For example, {1,2,0,…} gives 1 + 2×256 = 513,
	 * and the buffer needs at least seven bytes.
	 */
	public static BigDecimal getByteDataBigInteger(byte[] buffer){

	 	BigDecimal bigMultiplier[] = new BigDecimal[8];
	 	BigDecimal bigInt = null;
	 	BigDecimal bigIntFinal = null;
	 	
	 
		bigMultiplier[0] = new BigDecimal("1");
		bigMultiplier[1] = new BigDecimal("256");
		bigMultiplier[2] = new BigDecimal("65536");
		bigMultiplier[3] = new BigDecimal("16777216");
		bigMultiplier[4] = new BigDecimal("4294967296");
		bigMultiplier[5] = new BigDecimal("1099511627776");
		bigMultiplier[6] = new BigDecimal("281474976710656");
		bigMultiplier[7] = new BigDecimal("72057594037927936");
		
	 	bigIntFinal = new BigDecimal("0");
	 	
	 	
	 	//NOTE: Only the first 7 bytes of the input are used, little-endian.
	 	
	 	for ( int count=0; count< 7 ; count++)
	 	{
	 		try
	 		{
	 			String intStr = new Integer(buffer[count] & 0xff).toString();
	 			bigInt = new BigDecimal(intStr);
	 			bigInt = bigInt.multiply(bigMultiplier[count]);
	 			
	 			bigIntFinal = bigIntFinal.add(bigInt);

	 			
	 			
	 		}
	 		catch(Exception ex)
	 		{
	 			ex.printStackTrace();
	 			
	 		}
	 		
	 	}
	 
	 	
	 	return bigIntFinal;
	 	
	 }
	
}
