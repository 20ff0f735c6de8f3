/*
 * Each query counts rows of one table, so it yields exactly one row and passes validate whenever
 * that table exists.
 */
package com.torvelia.mcafee.common.db;

public class Queries
{
    public static String VALIDATE_SNOWCAP_DB = "select count(*) from Hosts";
    public static String VALIDATE_EPO_DB = "select count(*) from LeafNode";
    public static String VALIDATE_SALT_DB = "select count(*) from AlertUserRule";
}
