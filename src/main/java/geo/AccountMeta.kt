package geo

/**
 * What an AccountHolder is created with; it holds no data of its own.
 */
class AccountMeta
