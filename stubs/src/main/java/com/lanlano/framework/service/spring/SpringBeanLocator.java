package com.lanlano.framework.service.spring;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Stand-in for the company framework's SpringBeanLocator: one Spring context per classpath XML.
 * The locator is registered before its context refreshes, so a bean's static initialiser that
 * looks beans up while that context starts gets the same context, not a second one.
 */
public class SpringBeanLocator {

    private static final Map<String, SpringBeanLocator> LOCATORS = new HashMap<String, SpringBeanLocator>();

    private final ClassPathXmlApplicationContext context;

    private SpringBeanLocator(String xmlName) {
        context = new ClassPathXmlApplicationContext(new String[] { xmlName }, false);
    }

    public static synchronized SpringBeanLocator getInstance(String xmlName) {
        SpringBeanLocator locator = LOCATORS.get(xmlName);
        if (locator == null) {
            locator = new SpringBeanLocator(xmlName);
            LOCATORS.put(xmlName, locator);
            locator.context.refresh();
        }
        return locator;
    }

    public Object getBean(String name) {
        return context.getBean(name);
    }
}
