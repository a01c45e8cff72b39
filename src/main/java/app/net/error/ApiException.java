/*
 * An unchecked exception carrying a numeric code, built either from a message or from a code with
 * an empty message.
 */
package app.net.error;

/**
 * 自定义一些错误类型
 *
 */

public class ApiException extends RuntimeException
{
    /**
     * Stays -1 unless the int constructor is used.
     */
    public int code = -1;

    /**
     * 自定义错误类型
     *
     */

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * The message comes from defaultMessage, which is an empty string.
     */
    public ApiException(int resultCode) {
        this(defaultMessage());
        this.code = resultCode;
    }


    public static String defaultMessage() {
        return "";
    }

}
