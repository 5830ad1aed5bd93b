/*
 * Holds the immutable result for one permission: its name, whether it was granted, and whether the
 * rationale should be shown. Equality, hash and text form all use the three fields.
 */
package app.permission;

/**
 * 权限对象
 */
public final class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        // Two results for the same name differ if either flag differs, so a granted result and a
        // denied result for one name are not equal.
        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
        }
        return name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // The hash is built from the name and then each flag, with a multiplier of 31 at each
        // step. With granted true and rationale false it comes to 961 times the name hash plus 31,
        // in int arithmetic that may wrap.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Permission{");
        sb.append("name='").append(name).append('\'');
        sb.append(", granted=").append(granted);
        sb.append(", shouldShowRequestPermissionRationale=")
                .append(shouldShowRequestPermissionRationale);
        sb.append('}');
        return sb.toString();
    }
}
