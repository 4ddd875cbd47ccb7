package app.model2

// Identifies the SDK instance whose push templates and cache are used.
class DeviceConfig(val instanceID: String)
