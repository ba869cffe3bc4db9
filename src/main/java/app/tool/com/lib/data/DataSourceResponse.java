/*
 * Both nested callbacks have a single method, so lambdas can implement them; the url arrives
 * untyped as Object.
 */
package app.tool.com.lib.data;

/**
 * Callbacks a data source reports to: a reply, or a failure with the url it belonged to.
 */
public interface DataSourceResponse {

    interface Listener<T> {
        void onResponse(T response);
    }

    interface ErrorListener<E> {
        void onErrorResponse(E error, Object respUrl);
    }
}
