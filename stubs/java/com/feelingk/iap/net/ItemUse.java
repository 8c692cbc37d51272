// Stand-in for the T store in-app purchase library (billing): nothing here reads it.
package com.feelingk.iap.net;

public class ItemUse {
}
