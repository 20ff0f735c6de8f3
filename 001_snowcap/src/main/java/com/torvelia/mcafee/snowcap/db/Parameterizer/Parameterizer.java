package com.torvelia.mcafee.snowcap.db.Parameterizer;

import com.torvelia.mcafee.common.util.StringUtil;

/**
 * This interface allows parameters of a parameterizer to be retrieved.
 */
public interface Parameterizer {

    /**
     * Get the number of parameter properties defined.
     */
    public int getNumParamProperties();

    /**
     * Get the value of the parameter property with the specified index.
     *
     * @param index the index of the parameter property
     * @return the parameter property value
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public Object getParamProperty(int index) throws ParamPropertyException;

    /**
     * Get the index of the parameter property with the specified name.
     *
     * @param propName the name of the property
     * @return the index of the parameter property
     * @throws ParamPropertyException if an error occurs when getting the index
     */
    public int getParamPropertyIndex(String propName) throws ParamPropertyException;

    /**
     * Get the property name of the property with the specified index
     *
     * @param index the index of the parameter property
     * @return the property name
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public String getParamPropertyName(int index) throws ParamPropertyException;

    /**
     * Get the name under which the property with the specified index is displayed.
     *
     * @param index the index of the parameter property
     * @param propName the property name
     * @return the property name to display
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public String getParamPropertyDisplayName(int index, String propName) throws ParamPropertyException;

    /**
     * Get the property type of the property with the specified index
     *
     * @param index the index of the parameter property
     * @return the property type, one of the ParamPropertyTypes values
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public int getParamPropertyType(int index) throws ParamPropertyException;

    /**
     * Indicates whether or not a property should be used for "conditions".
     *
     * @param index the index of the parameter property
     * @return true if the conditions should consider this property
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public boolean useInConditions(int index) throws ParamPropertyException;

    /**
     * Indicates whether or not a property should be used for "substitutions".
     *
     * @param index the index of the parameter property
     * @return true if substitutions should apply to this property
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public boolean useInSubstitutions(int index) throws ParamPropertyException;


    /**
     * Get the list of possible values for an enum property.
     *
     * @param index index of the parameter of interest
     * @param enumName the name of the enum
     * @return the possible values
     * @throws ParamPropertyException if an error occurs when getting the value
     */
    public String[] getPossibleEnumValues(int index, String enumName) throws ParamPropertyException;

    /**
     * Return the entire map from property name to property value that is defined
     * in this class.
     *
     * @return the map from property name to property value that is defined
     *         in this class.
     */
    public StringUtil.Map getMap();

}
