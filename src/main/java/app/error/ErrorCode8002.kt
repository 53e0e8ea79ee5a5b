/*
 * Fixed ApiError with code -8002 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode8002 : ApiError(-8002, StringTable.decode("", ""))
