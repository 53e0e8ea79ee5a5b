package imagetransform

// Rounded corners, coil's transformation under the name the image engine uses.
typealias RoundedCornersTransform = coil.transform.RoundedCornersTransformation
