// ExoPlayer's ExtractorInput (served) under its R8 name.
package j5

typealias k_2 = com.google.android.exoplayer2.extractor.ExtractorInput
