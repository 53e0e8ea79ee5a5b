/*
 * Fixed ApiError with code -9005 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9005 : ApiError(-9005, StringTable.decode("", ""))
