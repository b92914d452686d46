/*
 * Looks up CMS client beans by name in the Spring context loaded from cms-client.xml and casts
 * each to its client type. Each call goes back through SpringBeanLocator.getInstance, and the
 * factory itself keeps no state beyond the file-name constant.
 */
package com.lanlano.cms.client;

import com.lanlano.cms4yzgat.client.YzgatCmsFileSystemServiceClient;
import com.lanlano.framework.service.spring.SpringBeanLocator;

public class ClientFactory
{
    private static final String CLIENT_XML_NAME = "cms-client.xml";

    public static CmsServiceClient getCmsServiceClient()
    {
        return (CmsServiceClient) SpringBeanLocator.getInstance(CLIENT_XML_NAME).getBean("cmsServiceClient");
    }

    public static CmsFileSystemServiceClient getCmsFileSystemServiceClient()
    {
        return (CmsFileSystemServiceClient) SpringBeanLocator.getInstance(CLIENT_XML_NAME).getBean("cmsFileSystemServiceClient");
    }

    public static YzgatCmsFileSystemServiceClient getYzgatCmsFileSystemServiceClient()
    {
        return (YzgatCmsFileSystemServiceClient) SpringBeanLocator.getInstance(CLIENT_XML_NAME).getBean("yzgatCmsFileSystemServiceClient");
    }
}
