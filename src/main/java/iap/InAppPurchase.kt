package iap

typealias InAppPurchase = app.iap.IapManager
