/*
 * Stand-in for the R2 SDK's unbind answer (the publisher's SDK, not served); no field of it is read.
 */
package com.evrania.sdk.entity.response;

public class ResponseUnbindThirdPartyUidData {
}
