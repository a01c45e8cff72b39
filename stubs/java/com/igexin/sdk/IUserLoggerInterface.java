// Stand-in for the Getui push SDK's logger callback (com.igexin.sdk), which is not served here.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
