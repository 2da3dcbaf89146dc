/*
 * Helpers for Retrofit Response bodies. They buffer a streamed body into a TypedByteArray so it
 * can be read again, and decode a body to a String using the charset named in its MIME type.
 * getBodyString calls readBodyToBytesIfNecessary, which drains the stream with streamToBytes and
 * wraps the bytes in a new Response through replaceResponseBody. parseCharset picks the decoding
 * charset, falling back to UTF-8.
 */
package za.co.immedia.alchemy.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

public final class RetrofitUtils {

    private static final int BUFFER_SIZE = 4096;

    /**
     * Matches "charset=" after a non-word character, such as in "; charset=utf-8", and captures
     * everything up to the next whitespace or semicolon.
     */
    private static final Pattern CHARSET = Pattern.compile("\\Wcharset=([^\\s;]+)", Pattern.CASE_INSENSITIVE);

    /** Converts stream to bytes*/
    static byte[] streamToBytes(InputStream input) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // A null stream yields an empty byte array instead of an error.
        if (input != null) {
            byte[] data = new byte[BUFFER_SIZE];
            int n;
            while ((n = input.read(data)) != -1) {
                buffer.write(data, 0, n);
            }
        }
        return buffer.toByteArray();
    }

    /** Reads the body to bytes array if necessary*/
    static Response readBodyToBytesIfNecessary(Response response) throws IOException {

        TypedInput body = response.getBody();
        // A missing or already buffered body needs no work, so the same Response object is
        // returned.
        if (body == null || body instanceof TypedByteArray) {
            return response;
        }

        String bodyMime = body.mimeType();
        // The stream is closed in the finally block even if reading fails; an error on close is
        // ignored so it cannot replace the read result or exception.
        InputStream in = body.in();
        try {
            byte[] bodyBytes = streamToBytes(in);
            return replaceResponseBody(response, new TypedByteArray(bodyMime, bodyBytes));
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    /** Replace response body*/
    static Response replaceResponseBody(Response response, TypedInput body) {
        // The new Response copies status, reason and headers but has a null URL.
        return new Response(null, response.getStatus(),
                response.getReason(), response.getHeaders(), body);
    }

    /** Gets body to string*/
    public static String getBodyString(Response response) throws IOException {
        if (response == null) {
            return null;
        }

        String bodyString;
        TypedInput body = response.getBody();

        if (body != null) {
            byte[] bodyBytes;

            if (body instanceof TypedByteArray) {
                bodyBytes = ((TypedByteArray) body).getBytes();
            } else {
                // Only this local body is replaced; the caller's Response still holds the original
                // stream, which has now been read to the end.
                body = readBodyToBytesIfNecessary(response).getBody();
                bodyBytes = ((TypedByteArray) body).getBytes();
            }

            String charset = parseCharset(body.mimeType());
            // An unknown charset name makes this throw UnsupportedEncodingException, which is an
            // IOException.
            bodyString = new String(bodyBytes, charset);
        } else {
            bodyString = null;
        }

        return bodyString;
    }

    /** Parses the char set*/
    public static String parseCharset(String contentType) {
        Matcher m = CHARSET.matcher(contentType);
        if (m.find()) {
            // Strips quotes and backslashes, so 'text/html; charset="ISO-8859-1"' yields
            // ISO-8859-1.
            return m.group(1).replaceAll("[\"\\\\]", "");
        }
        return "UTF-8";
    }

    /** Copies input stream to the output stream*/
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 1024-byte chunks until end of stream; neither stream is flushed or closed
        // here, so the caller still owns both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

}
