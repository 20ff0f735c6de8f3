/*
 * Empty class; its only member is a constructor that does nothing.
 */
package com.torvelia.mcafee.snowcap.client;

class CreateCertClient$1
{
    CreateCertClient$1()
    {
    }
}
