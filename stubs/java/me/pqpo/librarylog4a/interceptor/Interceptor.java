// PLACEHOLDER (owned by sdk-stubs)
// Stands in for Log4a's Interceptor (me.pqpo.librarylog4a), which no Maven registry serves.
package me.pqpo.librarylog4a.interceptor;

import me.pqpo.librarylog4a.LogData;

public interface Interceptor {
    boolean intercept(LogData logData);
}
