// Stand-in for the log writer library's me.pqpo.librarylog4a.interceptor.Interceptor (not served
// by Maven Central): may rewrite a line; returning false drops it.
package me.pqpo.librarylog4a.interceptor;

import me.pqpo.librarylog4a.LogData;

public interface Interceptor {
    boolean intercept(LogData logData);
}
