package model

// What a screen hands to its DataCallback; callers pass it on without reading fields.
class DataResponse
