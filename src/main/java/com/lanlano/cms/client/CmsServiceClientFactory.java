/*
 * Delegates to ClientFactory to fetch the cmsServiceClient bean.
 */
package com.lanlano.cms.client;

public class CmsServiceClientFactory
{
    public static CmsServiceClient getCmsServiceClient()
    {
        return ClientFactory.getCmsServiceClient();
    }
}
