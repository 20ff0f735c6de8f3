/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torvelia.mcafee.common.db;

class DbConnectionPool$1
{
}
