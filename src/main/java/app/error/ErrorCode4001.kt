/*
 * Fixed ApiError with code -4001 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode4001 : ApiError(-4001, StringTable.decode("", ""))
