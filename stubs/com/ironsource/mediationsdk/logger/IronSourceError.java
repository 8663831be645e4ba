// Stand-in for IronSource's SDK (not served by any registry): an error that a callback reports.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
