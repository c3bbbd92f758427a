package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.zip.GZIPOutputStream;

public class HttpRequestExecutor {
    private static long xorKey;
    private static char[] encodedChars;
    private static final JedAILogger LOG;
    public ExecutorService executor;
    public Future future;
    private RemoteRequest request;

    static {
        initEncodedStrings();
        LOG = JedAILogger.getLogger(HttpRequestExecutor.class.getName());
    }

    public HttpRequestExecutor(RemoteRequest remoteRequest, ExecutorService executorService) {
        this.request = remoteRequest;
        this.executor = executorService;
    }

    private static void writeBody(HttpURLConnection connection, InputStream input, boolean compress) throws IOException {
        connection.setDoOutput(true);
        OutputStream outputStream = connection.getOutputStream();
        if (compress) {
            outputStream = new GZIPOutputStream(outputStream);
        }
        copyStream(input, outputStream);
        outputStream.close();
    }

    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    private static boolean shouldCompress(RemoteRequest remoteRequest) {
        return remoteRequest.isSynced();
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decode(int length, char mask, int offset) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ mask);
        }
        return new String(cArr);
    }

    HttpResponse sendRequest(RequestListener requestListener) throws IOException {
        HttpURLConnection httpURLConnection = null;
        try {
            LOG.fine(decode(28, '\u7073', 34).intern(), this.request);
            URL url = ServerSettings.resolve(this.request.toUrl());
            if (url == null) {
                throw new IOException("no server address set: " + ServerSettings.PROPERTY);
            }
            httpURLConnection = (HttpURLConnection) url.openConnection();
            String method = this.request.endpoint();
            String requestMethod;
            if (method.equals(decode(6, '\u0000', 0).intern()) || method.equals(decode(4, '\u0000', 6).intern())) {
                requestMethod = decode(4, '\u0000', 6).intern();
            } else if (method.equals(decode(3, '\u6c6d', 10).intern())) {
                requestMethod = decode(3, '\u6c6d', 10).intern();
            } else {
                throw new IllegalStateException(decode(21, '\u0000', 13).intern() + method);
            }
            httpURLConnection.setRequestMethod(requestMethod);
            httpURLConnection.setRequestProperty(decode(6, '\ud88c', 62).intern(), decode(3, '\u0000', 68).intern());
            for (Map.Entry<String, String> entry : this.request.extras.entrySet()) {
                httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            if (this.request.endpoint().equals(decode(4, '\u0000', 6).intern())) {
                StringBodyRequest stringBodyRequest = (StringBodyRequest) this.request;
                if (stringBodyRequest.columnValue != null) {
                    try (InputStream bodyInputStream = new ByteArrayInputStream(stringBodyRequest.columnValue.getBytes())) {
                        writeBody(httpURLConnection, bodyInputStream, shouldCompress(stringBodyRequest));
                    }
                }
            } else if (this.request.endpoint().equals(decode(6, '\u0000', 0).intern())) {
                CachedFileRecord cachedFileRecord = (CachedFileRecord) this.request;
                if (cachedFileRecord.filePath == null) {
                    LOG.warning(decode(50, '\ua198', 124).intern(), cachedFileRecord);
                } else {
                    try (InputStream fileInputStream = new FileInputStream(cachedFileRecord.filePath)) {
                        writeBody(httpURLConnection, fileInputStream, shouldCompress(cachedFileRecord));
                    }
                }
            }
            HttpResponse httpResponse = new HttpResponse(this.request.rowId, httpURLConnection.getResponseMessage(), httpURLConnection);
            LOG.fine(decode(34, '\ucf8c', 71).intern(), this.request);
            if (requestListener != null) {
                requestListener.onSuccess();
            }
            return httpResponse;
        } catch (FileNotFoundException e) {
            return new HttpResponse(this.request.rowId, e.getMessage(), httpURLConnection);
        } catch (Exception e2) {
            LOG.error(decode(19, '\u0000', 105).intern(), this.request);
            if (requestListener == null) {
                throw e2;
            }
            requestListener.onError(e2);
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    static void initEncodedStrings() {
        xorKey = -2779266085198856761L;
        encodedChars = new char[]{};
    }
}
