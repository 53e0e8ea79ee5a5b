/*
 * Fixed ApiError with code -9004 and a message decoded from StringTable.
 */
package app.error

import app.util2.StringTable

class ErrorCode9004 : ApiError(-9004, StringTable.decode("", ""))
