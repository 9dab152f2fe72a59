/*
 * Describes one row of a plan details list. dataType picks the view holder in PlanDataAdapter.
 * header and data carry text, and dataModel carries an object when a row needs more than text. A
 * tracking event name and Segment Properties can ride along for analytics.
 */
package com.telnetec.components.plans;

import com.segment.analytics.Properties;

public class Data
{
	/**
	 * Must be one of the values 0 to 6 that PlanDataAdapter.onCreateViewHolder maps to a holder
	 * class.
	 */
	private int dataType;
	private String header;
	private String data;
	/**
	 * Typed as Object, so the holder must know the real type: LifeAndDisabilityActivity stores an
	 * EnrolleeInfo for type 5 and a List of Beneficiary for type 6.
	 */
	private Object dataModel;
	private String trackingEvent;
	private Properties trackingProperties;

	public int getDataType()
	{
		return dataType;
	}

	public void setDataType( final int dataType )
	{
		this.dataType = dataType;
	}

	public String getHeader()
	{
		return header;
	}

	public void setHeader( final String header )
	{
		this.header = header;
	}

	public String getData()
	{
		return data;
	}

	public void setData( final String data )
	{
		this.data = data;
	}

	public Object getDataModel()
	{
		return dataModel;
	}

	public void setDataModel( final Object dataModel )
	{
		this.dataModel = dataModel;
	}

	public String getTrackingEvent()
	{
		return trackingEvent;
	}

	public void setTrackingEvent( final String trackingEvent )
	{
		this.trackingEvent = trackingEvent;
	}

	public Properties getTrackingProperties()
	{
		return trackingProperties;
	}

	public void setTrackingProperties( final Properties trackingProperties )
	{
		this.trackingProperties = trackingProperties;
	}
}
