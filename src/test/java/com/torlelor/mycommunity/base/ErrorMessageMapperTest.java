/*
 * Checks that ErrorMessageMapper turns each kind of failure into its own message: config, library
 * timeout, JSON parsing, unknown host, socket timeout and null pointer. Robolectric runs the test,
 * and each assertion compares the exact text.
 */
package com.torlelor.mycommunity.base;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONException;
import com.torlelor.mylibrary.exception.ConfigException;
import com.torlelor.mylibrary.exception.TimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageMapperTest {

    /**
     * One mapper serves every case, so the mapping depends only on the exception's type and not on
     * what earlier calls were made.
     */
    @Test
    public void eachFailureKindGetsItsMessage() {
        ErrorMessageMapper<Object> mapper = new ErrorMessageMapper<>();
        assertEquals("服务器异常", mapper.getErrorMessage(new ConfigException()));
        // This TimeoutException is the library's class, not java.util.concurrent's, and its
        // expected text differs from the socket-timeout one checked below.
        assertEquals("未知错误", mapper.getErrorMessage(new TimeoutException()));
        assertEquals("数据解析异常", mapper.getErrorMessage(new JSONException("bad")));
        assertEquals("网络连接异常", mapper.getErrorMessage(new UnknownHostException("host")));
        assertEquals("网络差请重试", mapper.getErrorMessage(new SocketTimeoutException()));
        assertEquals("数据异常,传值可能为null", mapper.getErrorMessage(new NullPointerException()));
    }
}
