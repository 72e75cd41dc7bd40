package cn.zaldanor.receipt.model.data;

/**
 * A request's state for the screens: LOADING, SUCCESS with its data, or FAILED with a message,
 * the throwable and, in errorCode, the server's error code when the server refused the request.
 */
public class Resource<T> {

    public final Status status;
    public final T data;
    public String message;
    public final Throwable throwable;
    private Long errorCode;

    private Resource(Status status, T data, String message, Throwable throwable) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(Status.FAILED, data, message, null);
    }

    public static <T> Resource<T> error(String message, T data, Throwable throwable) {
        return new Resource<>(Status.FAILED, data, message, throwable);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null, null);
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }
}
