/*
 * Stand-in for the IronSource mediation SDK (not served here): an error a load or show reports.
 * The code reads nothing from it.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
