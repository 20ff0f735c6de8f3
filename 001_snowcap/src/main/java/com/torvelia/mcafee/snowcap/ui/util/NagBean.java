package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.snowcap.util.Resource;

/**
 * This is a helper class for holding simple integer and percent values.
 * It calculates machine percentages (rogue/exception/managed/inactive)
 * and subnet coverage percentages.
 */
public class NagBean
{
	private int m_rogueCount = 0;
	private int m_roguePercent = 0;
	private int m_exceptionCount = 0;
	private int m_exceptionPercent = 0;
	private int m_managedCount = 0;
	private int m_managedPercent = 0;
	private int m_inactiveCount = 0;
	private int m_inactivePercent = 0;
	private int m_coveredSubnetCount = 0;
	private int m_coveredSubnetPercent = 0;
	private int m_uncoveredSubnetCount = 0;
	private int m_uncoveredSubnetPercent = 0;
	// used so that when errors are thrown,
	// we can get a localized error message
	private String m_languageId = null;

	public void setLanguageId( String languageId )
	{
		m_languageId = languageId;
	}

	public String getLanguageId()
	{
		return m_languageId;
	}

	public int getRogueCount()
	{
		return m_rogueCount;
	}

	/**
	 * This setter will check for less than 0 values
	 * and throw an exception, and will calculate percentages
	 * after each set operation
	 */
	public void setRogueCount( int cnt )
			throws Exception
	{
		if ( cnt < 0 )
		{
			// The message is looked up with m_languageId, so set the language first to get
			// localized errors.
			throw new Exception( Resource.getString( "nagbean_negative_rouge_count", m_languageId ) );
		}
		m_rogueCount = cnt;
		// Every setter recomputes all percentages, so the values always match the current counts.
		calcMachinePercentages();
	}

	public int getExceptionCount()
	{
		return m_exceptionCount;
	}

	/**
	 * This setter will throw an exception on negative
	 * values and calculate percents after each set operation
	 */
	public void setExceptionCount( int cnt )
			throws Exception
	{
		if ( cnt < 0 )
		{
			throw new Exception( Resource.getString( "nagbean_negative_exception_count", m_languageId ) );
		}
		m_exceptionCount = cnt;
		calcMachinePercentages();
	}

	public int getManagedCount()
	{
		return m_managedCount;
	}

	/**
	 * This setter will throw an exception on negative
	 * values and calculate percents after each set operation
	 */
	public void setManagedCount( int cnt )
			throws Exception
	{
		if ( cnt < 0 )
		{
			throw new Exception( Resource.getString( "nagbean_negative_managed_count", m_languageId ) );
		}
		m_managedCount = cnt;
		calcMachinePercentages();
	}

	public int getInactiveCount()
	{
		return m_inactiveCount;
	}

	/**
	 * This setter will throw an exception on negative
	 * values and calculate percents after each set operation
	 */
	public void setInactiveCount( int cnt )
			throws Exception
	{
		if ( cnt < 0 )
		{
			throw new Exception( Resource.getString( "nagbean_negative_inactive_count", m_languageId ) );
		}
		m_inactiveCount = cnt;
		calcMachinePercentages();
	}

	public int getCoveredSubnetCount()
	{
		return m_coveredSubnetCount;
	}

	/**
	 * This setter will throw an exception on negative
	 * values and calculate percents after each set operation
	 */
	public void setCoveredSubnetCount( int cnt )
			throws Exception
	{
		if ( cnt < 0 )
		{
			throw new Exception( Resource.getString( "nagbean_negative_covered_count", m_languageId ) );
		}
		m_coveredSubnetCount = cnt;
		calcSubnetPercentages();
	}

	public int getUncoveredSubnetCount()
	{
		return m_uncoveredSubnetCount;
	}

	/**
	 * This setter will throw an exception on negative
	 * values and calculate percents after each set operation
	 */
	public void setUncoveredSubnetCount( int cnt )
			throws Exception
	{
		if ( cnt < 0 )
		{
			throw new Exception( Resource.getString( "nagbean_negative_uncovered_count", m_languageId ) );
		}
		m_uncoveredSubnetCount = cnt;
		calcSubnetPercentages();
	}

	public int getRoguePercent()
	{
		return m_roguePercent;
	}

	public int getExceptionPercent()
	{
		return m_exceptionPercent;
	}

	public int getManagedPercent()
	{
		return m_managedPercent;
	}

	public int getInactivePercent()
	{
		return m_inactivePercent;
	}

	public int getTotalMachineCount()
	{
		return m_rogueCount + m_exceptionCount + m_managedCount + m_inactiveCount;
	}

	public int getCoveredSubnetPercent()
	{
		return m_coveredSubnetPercent;
	}

	public int getUncoveredSubnetPercent()
	{
		return m_uncoveredSubnetPercent;
	}

	public int getTotalSubnetCount()
	{
		return m_coveredSubnetCount + m_uncoveredSubnetCount;
	}

	/**
	 * helper private method for machine percent calculations
	 */
	private void calcMachinePercentages()
	{
		// Integer division truncates, so the four percentages can add up to less than 100. Counts
		// of 1, 1 and 1 give 33 each, 99 in all. Counts above about 21 million overflow 100 *
		// count.
		int total = m_rogueCount + m_exceptionCount + m_managedCount + m_inactiveCount;
		// A total of zero gives 0% instead of a division by zero.
		m_roguePercent = ( total == 0 ) ? 0 : ( ( 100 * m_rogueCount ) / total );
		m_exceptionPercent = ( total == 0 ) ? 0 : ( ( 100 * m_exceptionCount ) / total );
		m_inactivePercent = ( total == 0 ) ? 0 : ( ( 100 * m_inactiveCount ) / total );
		m_managedPercent = ( total == 0 ) ? 0 : ( ( 100 * m_managedCount ) / total );
	}

	private void calcSubnetPercentages()
	{
		int total = m_coveredSubnetCount + m_uncoveredSubnetCount;
		// Same rule as the machine percentages: truncated, and 0 when both counts are zero.
		m_coveredSubnetPercent = ( total == 0 ) ? 0 : ( ( 100 * m_coveredSubnetCount ) / total );
		m_uncoveredSubnetPercent = ( total == 0 ) ? 0 : ( ( 100 * m_uncoveredSubnetCount ) / total );
	}

}
