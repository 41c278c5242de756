/*
 * Generic callback that may throw any checked exception back to its caller.
 */
package permission;

/**
 * Answer of a permission request: true when granted.
 */
public interface PermissionCallback<T> {
    void onResult(T param) throws Exception;
}
