/*
 * Adds nothing to RetrofitClient: it only passes the host and the service interface to the base
 * constructor.
 */
package app.net.client;

public class ServiceClient<T> extends RetrofitClient<T>{
    public ServiceClient( String host, Class<T> serviceClass ) {
        super(host, serviceClass);
    }
}
