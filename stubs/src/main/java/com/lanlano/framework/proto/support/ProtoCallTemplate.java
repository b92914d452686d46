package com.lanlano.framework.proto.support;

import com.lanlano.framework.proto.ProtoResult;

import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the company framework's ProtoCallTemplate: calls a proto service's method by name
 * and converts its answer.
 */
public class ProtoCallTemplate {

    private static final Logger logger = LoggerFactory.getLogger(ProtoCallTemplate.class);

    /**
     * Returns what the converter makes of a valid result, or null for an invalid one. Other
     * failures are rethrown unchecked.
     */
    public static <T> T callProtoMethod2(ProtoConverter<T> converter, Object service, String methodName,
            Object[] args, Class<?>[] parameterTypes) {
        try {
            ProtoResult rs = (ProtoResult) service.getClass().getMethod(methodName, parameterTypes).invoke(service, args);
            if (!rs.isValid()) {
                logger.info("{} answered invalid: {}", methodName, rs.getMessage());
                return null;
            }
            return converter.converFromProto(rs);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
